package com.melnoto.evapp.features.chargingstationfilter.model;

import java.util.HashMap;
import java.util.List;

/**
 * model class for filtering list of car based on connector
 */
public final class CarBasedConnector {
    /**
     * map that associates each car with its connectors
     */
    private HashMap<String, List<Connector>>carBasedConnectorList ;

    /**
     * This stores the given map itself, not a copy, so the caller's later changes show through the
     * getter.
     */
    public CarBasedConnector(HashMap<String, List<Connector>> carBasedConnectorList) {
        this.carBasedConnectorList = carBasedConnectorList;
    }

    public final HashMap<String, List<Connector>> getCarBasedConnectorList() {
        return carBasedConnectorList;
    }

    public final void setCarBasedConnectorList(HashMap<String, List<Connector>> carBasedConnectorList) {
        this.carBasedConnectorList = carBasedConnectorList;
    }
}
