/*
 * Holds one package-private flag with no accessors, defaulting to false.
 */
package com.evritro.jxy.entity.event;

public class UploadArticleEvent {
    boolean isUpload;
}
