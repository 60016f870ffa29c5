/*
 * A ConfigurableFrame subtype that adds no fields or behaviour of its own.
 */
package com.elnerix.ncftool.newmodel.ldf;

public class ConfigurableFrame21 extends ConfigurableFrame {

}
