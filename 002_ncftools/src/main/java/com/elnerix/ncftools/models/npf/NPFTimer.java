package com.elnerix.ncftools.models.npf;

import com.elnerix.ncftools.models.NCFModel;

/**
 * The old layout's timer block: timer { period = N us; }
 * NPFTimer.java
 */
public class NPFTimer implements NCFModel {
	private Integer period;

	/**
	 * In microseconds.
	 */
	public Integer getPeriod(){
		return this.period;
	}
	public void setPeriod(Integer period){
		this.period = period;
	}
}
