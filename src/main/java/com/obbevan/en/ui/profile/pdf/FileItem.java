/*
 * Holds one exported file entry for the list screens: its name, size text, path, last-modified
 * text, checked state, whether a selection control shows, and a view type. It is Serializable, so
 * a list of entries can travel in an Intent extra, as SendPdfActivity reads it from items. The
 * holders use the name and path to choose an icon and to decide what a tap does.
 */
package com.obbevan.en.ui.profile.pdf;

import java.io.Serializable;

public class FileItem implements Serializable {

    public String name;
    /**
     * No serialVersionUID is declared, so the default one is computed from the class shape and
     * changes whenever fields are added or renamed.
     */
    public String sizeDiscritpion;

    public String path;
    public String lastModified;

    /**
     * ShareClickListener flips this when the row's select box is tapped.
     */
    public boolean checked;
    public boolean showRadioButton;

    public int itemType;

    /**
     * Neither constructor sets this. It stays null until setOriginalTime is called.
     */
    public String originalTime;

    /**
     * Leaves every string null, both booleans false and itemType 0.
     */
    public FileItem() {
    }

    public FileItem(String name, String sizeDiscritpion, String path, String lastModified, boolean checked, boolean showRadioButton, int type) {
        this.name = name;
        this.sizeDiscritpion = sizeDiscritpion;
        this.path = path;
        this.lastModified = lastModified;
        this.checked = checked;
        this.showRadioButton = showRadioButton;
        this.itemType = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSizeDiscritpion() {
        return sizeDiscritpion;
    }

    public void setSizeDiscritpion(String sizeDiscritpion) {
        this.sizeDiscritpion = sizeDiscritpion;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isShowRadioButton() {
        return showRadioButton;
    }

    public void setShowRadioButton(boolean showRadioButton) {
        this.showRadioButton = showRadioButton;
    }

    public String getOriginalTime() {
        return originalTime;
    }

    public void setOriginalTime(String originalTime) {
        this.originalTime = originalTime;
    }
}
