/*
 * Holds the settings mapped to a "configuration" XML element, with JAXB reading and writing the
 * fields directly rather than through the getters and setters.
 */
package de.lorrotix.addresslimiter;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "configuration")
@XmlAccessorType(XmlAccessType.FIELD)
public final class Config {

    @XmlElement private int limit = 3;
    /**
     * Formatted once at construction from the default limit of 3, so a later setLimit does not
     * change this message.
     */
    @XmlElement private String cancelReason = String.format("Sorry, you can only connect %d times with the same IP!", limit);

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }
}
