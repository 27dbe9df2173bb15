/*
 * Single-method callback that receives an ImageGridAdapter view holder together with an Image.
 */
package com.galnerex.adapter;

import com.galnerex.bean.Image;

public interface RecyclerClickListener {

    void onElementClick(ImageGridAdapter.ImageAdapterViewHolder holder, Image image);
}
