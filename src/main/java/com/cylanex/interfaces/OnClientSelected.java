/*
 * Callback that receives one selected MyClientResponse client entry through onSelected.
 */
package com.cylanex.interfaces;

import com.cylanex.models.MyClientResponse;

public interface OnClientSelected {
    void onSelected(MyClientResponse.DataBean.ClientsData item);
}
