// Stand-in for com.google.firebase.appindexing.builders.DigitalDocumentBuilder (firebase-appindexing).
package com.google.firebase.appindexing.builders;

public final class DigitalDocumentBuilder extends IndexableBuilder<DigitalDocumentBuilder> {

    DigitalDocumentBuilder(String type) {
        super(type);
    }

    public DigitalDocumentBuilder setText(String text) {
        return put("text", text);
    }
}
