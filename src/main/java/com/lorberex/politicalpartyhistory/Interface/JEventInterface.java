package com.lorberex.politicalpartyhistory.Interface;

/**
 * Callback that opens the news list of a category; receives its title and category id.
 */
public interface JEventInterface {
    void intentList(String title, String categoryId);
}
