package com.bytedance.sdk.djx.model;

/** Stand-in for the vendor's short-drama SDK (no registry serves it): one drama of the catalog. */
public class DJXDrama {
    public int id;
    public String title;
    public String coverImage;
    public int status;
    public int total;
    public String type;
    public String desc;
    public String scriptName;
    public String scriptAuthor;
}
