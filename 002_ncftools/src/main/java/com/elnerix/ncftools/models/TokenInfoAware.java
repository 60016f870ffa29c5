package com.elnerix.ncftools.models;

import org.antlr.runtime.tree.CommonTree;

/**
 * A model object that remembers the tree node (and so the source line) it was parsed from
 * TokenInfoAware.java
 */
public interface TokenInfoAware {
	public void setTokenInfo(CommonTree tokenInfo);
	public CommonTree getTokenInfo();
}
