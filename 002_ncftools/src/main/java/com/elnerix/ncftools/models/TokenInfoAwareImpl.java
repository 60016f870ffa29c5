package com.elnerix.ncftools.models;

import org.antlr.runtime.tree.CommonTree;

/**
 * Keeps the tree node a model object was parsed from
 * TokenInfoAwareImpl.java
 */
public class TokenInfoAwareImpl implements TokenInfoAware {
	private CommonTree tokenInfo;

	public void setTokenInfo(CommonTree tokenInfo){
		this.tokenInfo = tokenInfo;
	}
	public CommonTree getTokenInfo(){
		return this.tokenInfo;
	}
}
