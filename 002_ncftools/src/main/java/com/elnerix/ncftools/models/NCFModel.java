package com.elnerix.ncftools.models;

/**
 * Marker of every object of the parsed models
 * NCFModel.java
 */
public interface NCFModel {
}
