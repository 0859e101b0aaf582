/*
 * RankingModel passes a non-null OldRecordBean on success, and calls onError otherwise.
 */
package com.pritania.plugs;

import com.pritania.entity.OldRecordBean;

public interface OldRankingRecordCallBack {
    void onOldRankingRecord(OldRecordBean bean);

    void onError();
}
