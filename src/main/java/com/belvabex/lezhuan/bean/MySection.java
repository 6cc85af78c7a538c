/*
 * Section entry for TaskListForItem.Content: the (isHeader, header) constructor makes a title row,
 * and the other makes a task row.
 */
package com.belvabex.lezhuan.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<TaskListForItem.Content> {

    private boolean isMore;

    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(TaskListForItem.Content highTask) {
        super(highTask);
    }
}
