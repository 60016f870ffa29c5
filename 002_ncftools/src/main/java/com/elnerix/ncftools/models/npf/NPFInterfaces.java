package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;

import java.util.ArrayList;

/**
 * The old layout's interface block, in file order
 * NPFInterfaces.java
 */
public class NPFInterfaces extends ArrayList<NPFInterface> implements NCFModel {
	private static final long serialVersionUID = 1L;

	public void addInterface(NPFInterface npfInterface){
		add(npfInterface);
	}
}
