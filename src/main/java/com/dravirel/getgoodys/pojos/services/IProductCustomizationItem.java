package com.dravirel.getgoodys.pojos.services;

import java.io.Serializable;

/**
 * Extends Serializable, so implementing classes must keep all their fields serializable too.
 */
public interface IProductCustomizationItem extends Serializable {
    /**
     * getting the product customization item label.
     *
     * @return product customization item label.
     */
    public String getLabel();

    /**
     * Getting the product customization item description.
     *
     * @return product customization item description.
     */
    public String getDescription();
}
