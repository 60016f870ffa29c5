package com.elnerix.ncftool.newmodel.oldnpf;

import com.elnerix.ncftool.newmodel.ldf.LDFModel;
import com.elnerix.ncftool.newmodel.ldf.Node;

/**
 * Ties a named network to an interface and its LDF data. The node and ldfFile strings are held
 * apart from ldfModel and ldfNode, and nothing here keeps them consistent.
 */
public class Network {
    
    protected String name;
    
    protected String node;
    
    protected String ldfFile;
    
    /**
     * Held by reference; networks copied by OldNPFModel.clone share the same Interface object.
     */
    protected Interface ifc;
    
    protected LDFModel ldfModel;
    
    protected Node ldfNode;
    
    
    
    
    /**
     * @return the ldfModel
     */
    public LDFModel getLdfModel() {
        return ldfModel;
    }

    /**
     * @param ldfModel the ldfModel to set
     */
    public void setLdfModel(LDFModel ldfModel) {
        this.ldfModel = ldfModel;
    }

    /**
     * @return the ldfNode
     */
    public Node getLdfNode() {
        return ldfNode;
    }

    /**
     * @param ldfNode the ldfNode to set
     */
    public void setLdfNode(Node ldfNode) {
        this.ldfNode = ldfNode;
    }

    public Network() {
        
    }
    
    /**
     * All fields other than name stay null.
     */
    public Network(String name) {
        this.name = name;
    }

    /**
     * ldfModel and ldfNode stay null until set separately.
     */
    public Network(String name, String node, String ldfFile, Interface ifc) {
        this.name = name;
        this.node = node;
        this.ldfFile = ldfFile;
        this.ifc = ifc;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the node
     */
    public String getNode() {
        return node;
    }

    /**
     * @param node the node to set
     */
    public void setNode(String node) {
        this.node = node;
    }

    /**
     * @return the ldfFile
     */
    public String getLdfFile() {
        return ldfFile;
    }

    /**
     * @param ldfFile the ldfFile to set
     */
    public void setLdfFile(String ldfFile) {
        this.ldfFile = ldfFile;
    }

    /**
     * @return the ifc
     */
    public Interface getIfc() {
        return ifc;
    }

    /**
     * @param ifc the ifc to set
     */
    public void setIfc(Interface ifc) {
        this.ifc = ifc;
    }

    

}
