/*
 * A user document's data as filled by toObject; only the cover image address is kept.
 */
package com.appyet.entity.firebase;

public class User {
    private String coverUri;

    public String getCoverUri() {
        return coverUri;
    }
}
