/*
 * Wraps the list of RegistrationCard objects as one Serializable value. The list stays null until
 * setCard_array is called, and its cards serialize with it because each is Serializable.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class RegistrationCardModel implements Serializable{
    private static final long serialVersionUID = -5655559072336916533L;
    private List<RegistrationCard> card_array;

    public List<RegistrationCard> getCard_array() {
        return card_array;
    }

    public void setCard_array(List<RegistrationCard> card_array) {
        this.card_array = card_array;
    }

}
