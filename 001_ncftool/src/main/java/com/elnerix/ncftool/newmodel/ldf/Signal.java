package com.elnerix.ncftool.newmodel.ldf;

import java.util.ArrayList;

/**
 * Information about signal (name, size, publisher, subscribers)
 * </br>
 * A signal can exist without publisher and subscribers.
 * The length of signal is specified as a bit count.
 */
public class Signal {
    /**
     * The size is a bit count, unlike UnconditionalFrame, whose size is in bytes.
     */
    protected String name;
    protected int size;
    protected Node publisher;
    protected ArrayList<Node> subscribers;
    
    /**
     * Constructor
     * 
     * @param name Name of signal
     * @param size Size of signal (in bits)
     * @param publisher Publisher node
     * @param subscribers Subscribers nodes
     */
    public Signal(String name, int size, Node publisher, ArrayList<Node> subscribers) {
        this.name = name;
        this.size = size;
        this.publisher = publisher;
        // Keeps the passed list itself. If subscribers is null, addSubscriber and findSubscriber
        // throw.
        this.subscribers = subscribers;
    }
    
    /**
     * Constructor
     * 
     * @param name Name of signal
     * @param size Size of signal (in bits)
     */
    public Signal(String name, int size) {
        this.name = name;
        this.size = size;
        this.publisher = null;
        // Starts with an empty list so that adding and finding subscribers works at once.
        subscribers = new ArrayList<Node>();
    }
    
    /**
     * Constructor: empty signal
     */
    public Signal() {
        this.name = null;
        this.size = 0;
        this.publisher = null;
        subscribers = new ArrayList<Node>();
    }

    /**
     * Returns the name.
     * 
     * @return The name
     */
    public String getName() {
        return name;
    }
    
    /**
     * Sets the name.
     * 
     * @param name Name of signal
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the size.
     * 
     * @return The size of signal (in bits)
     */
    public int getSize() {
        return size;
    }

    /**
     * Sets the size (in bits).
     * 
     * @param size Size of signal (in bits)
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Returns the publisher node.
     * 
     * @return The publisher node
     */
    public Node getPublisher() {
        return publisher;
    }

    /**
     * Sets the publisher node.
     * 
     * @param publisher Publisher node
     */
    public void setPublisher(Node publisher) {
        this.publisher = publisher;
    }

    /**
     * Returns the subscribers.
     * 
     * @return The subscribers
     */
    public ArrayList<Node> getSubscribers() {
        return subscribers;
    }

    /**
     * Sets the subscribers nodes.
     * 
     * @param subscribers Subscribers nodes
     */
    public void setSubscribers(ArrayList<Node> subscribers) {
        this.subscribers = subscribers;
    }
    
    /**
     * Add a subscribers node.
     * 
     * @param sub Subscriber node
     */
    public void addSubscriber(Node sub) {
        // A node whose name is already subscribed is ignored. sub must be non-null.
        for (Node n:subscribers) {
            if (n.getName().equals(sub.getName())) {
                return;
            }           
        }
        subscribers.add(sub);
    }
    
    /**
     * Finds the subscriber node.
     * 
     * @param name Name of node
     * @return Non-null node if found
     */
    public Node findSubscriber(String name) {
        Node node = null;
        // Returns the first subscriber with that name, or null if none matches.
        for (Node n:subscribers) {
            if (n.getName().equals(name)) {
                node = n;
                break;
            }
        }
        return node;
    }
    
    @Override
    public String toString() {
        // For example, a 16-bit signal "Speed" prints as "Speed:16;".
        return name+":"+size+";";
    }
}
