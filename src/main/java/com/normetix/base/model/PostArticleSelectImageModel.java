package com.normetix.base.model;

import java.io.Serializable;

/**
 * A picture chosen for a post; an empty imagePath stands for the "add" cell.
 */
public class PostArticleSelectImageModel implements Serializable {
    public String imagePath;
    public int index;
}
