// Stand-in for ConvenientBanner's OnItemClickListener (not served by any registry): told which page was clicked.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** position indexes the list passed to setPages. */
    void onItemClick(int position);
}
