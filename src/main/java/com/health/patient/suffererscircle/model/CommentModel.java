/*
 * Serializable holder that pairs a list of Comment items with one text value. Both fields stay
 * null until their setters run, so readers must handle null.
 */
package com.health.patient.suffererscircle.model;

import java.io.Serializable;
import java.util.List;

public class CommentModel implements Serializable {

    private static final long serialVersionUID = -954886033745180445L;

    private List<Comment> communicationList;

    private String nullPageText;

    public List<Comment> getCommunicationList() {
        return communicationList;
    }

    public void setCommunicationList(List<Comment> communicationList) {
        this.communicationList = communicationList;
    }

    public String getNullPageText() {
        return nullPageText;
    }

    public void setNullPageText(String nullPageText) {
        this.nullPageText = nullPageText;
    }
}
