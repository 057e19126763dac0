/*
 * Mutable holder for one share request. Every field has a plain getter and setter with no checks,
 * and stays null, false or zero until it is set. The setters keep the caller's list and map
 * objects themselves, so a later change made through either reference shows on both sides.
 */
package com.ss.android.lark.biz.core.api;

import java.util.ArrayList;
import java.util.Map;

/** What is shared into the app: text, and the images, videos and files that come with it. */
public class CommonShareData {
    private String content;
    private boolean localShare;
    private String source;
    private String title;
    private int shareFileScene;
    private boolean supportAdditionNote;
    private String mimeType;
    /**
     * getImages and getFiles return null until their setters have run.
     */
    private ArrayList<String> images;
    /**
     * Each video entry maps a string key to a Long value, and the map stays null until setVideos
     * runs.
     */
    private Map<String, Long> videos;
    private ArrayList<String> files;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public boolean isLocalShare() { return localShare; }
    public void setLocalShare(boolean localShare) { this.localShare = localShare; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getShareFileScene() { return shareFileScene; }
    public void setShareFileScene(int shareFileScene) { this.shareFileScene = shareFileScene; }
    public boolean isSupportAdditionNote() { return supportAdditionNote; }
    public void setSupportAdditionNote(boolean supportAdditionNote) { this.supportAdditionNote = supportAdditionNote; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public ArrayList<String> getImages() { return images; }
    public void setImages(ArrayList<String> images) { this.images = images; }
    public Map<String, Long> getVideos() { return videos; }
    public void setVideos(Map<String, Long> videos) { this.videos = videos; }
    public ArrayList<String> getFiles() { return files; }
    public void setFiles(ArrayList<String> files) { this.files = files; }
}
