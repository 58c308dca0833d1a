/*
 * Holds one wallpaper grid entry: full and thumbnail image URLs and a category, plus fields that
 * mark the entry as an ad slot instead of an image. catImgList collects thumbnails for a category
 * preview, and getImageFromPosition reads them back.
 */
package com.live.next.level.AiWally.Model;

import java.util.ArrayList;

public class Package_Wallpaper {

    public String Full_Img;
    public String Thumb_Img;
    /**
     * Transient, so Java serialization leaves the ad object out.
     */
    public transient Object nativeAd;
    /**
     * -1 means no ad type has been assigned.
     */
    public int adsType = -1;
    public boolean isAd = false;

    public Package_Wallpaper(){

    }

    public Package_Wallpaper(String fullImg, String thumbImg, String cat) {
        this.Full_Img = fullImg;
        this.Thumb_Img = thumbImg;
        this.str_cat = cat;
    }

    public String getFull_Img() {
        return this.Full_Img;
    }

    public void setFull_Img(String fullImg) {
        this.Full_Img = fullImg;
    }

    public String getThumb_Img() {
        return this.Thumb_Img;
    }

    public void setThumb_Img(String thumbImg) {
        this.Thumb_Img = thumbImg;
    }

    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public int getAdType() {
        return adsType;
    }

    public void setAdType(int adsType) {
        this.adsType = adsType;
    }

    public ArrayList<String> catImgList = new ArrayList<>();

    public void addCatImgs(String full_img, String thumb_img) {

        // A check of size <= 3 allows adds at sizes 0 through 3, so the list can hold four
        // thumbnails.
        if (catImgList.size()<=3) {

        catImgList.add(thumb_img);
        }
    }


    public String getImageFromPosition(int position){


        // An empty list returns null. With four entries, position 5 throws and the first thumbnail
        // is returned.
        if (catImgList != null && catImgList.size()>0){
          try {
              return catImgList.get(position);
          }catch (Exception e){

              return catImgList.get(0);
          }
        }

        return null;


    }


    public String getCategory() {
        return this.str_cat;
    }

    public void setCategory(String cat) {
        this.str_cat = cat;
    }

    public String str_cat;

}
