package com.lorberex.politicalpartyhistory.Interface;

/**
 * Callback for list events; receives the list index and position as strings.
 */
public interface JEventInterface {
    void intentList(String index, String listIndex);
}
