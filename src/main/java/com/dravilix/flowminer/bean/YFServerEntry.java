/*
 * Holds an id, an int image value and a title as public fields; getId returns the same id.
 */
package com.dravilix.flowminer.bean;

/**
 * yfserver实体
 */

public class YFServerEntry {

    public int
            id,
            serverImg;
    public String serverTitle;

    public YFServerEntry(int id, int serverImg, String serverTitle) {
        this.id = id;
        this.serverImg = serverImg;
        this.serverTitle = serverTitle;
    }

    public int getId() {

        return id;
    }
}
