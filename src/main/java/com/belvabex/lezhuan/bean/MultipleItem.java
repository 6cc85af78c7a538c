/*
 * Holds one row of a multi-type list. Each instance carries a layout type code, one
 * TaskListForItem.Content, a header flag with its text, and an int ing. None of these change after
 * construction, because the class has no setters.
 */
package com.belvabex.lezhuan.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/*
子布局的item  任务推荐任务列表
 */
public class MultipleItem implements MultiItemEntity {
    public static final int NOTHING = 0 ; //普通可点
    public static final int TEXT = 1 ; //已做完
    public static final int IMG = 2 ;//待审核
    public static final int OTHRE = 3 ;//被驳回后可做
    public static final int YUGAONOTHING = 4 ;//被驳回第三步
    public static final int FRONT = 5 ;

    /**
     * getItemType returns this value unchanged; nothing here limits it to the constants above.
     */
    private int itemType ;
    private TaskListForItem.Content bean ;
    private boolean ishead ;
    private String headstr ;
    private int ing ;
    public MultipleItem(int itemType,TaskListForItem.Content highTask ,boolean ishead ,String head ,int ing) {
        this.itemType = itemType ;
        bean = highTask ;
        this.ishead = ishead ;
        headstr = head ;
        this.ing = ing ;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public TaskListForItem.Content getBean() {
        return bean;
    }

    public boolean isIshead() {
        return ishead;
    }

    public String getHeadstr() {
        return headstr;
    }

    public int getIng() {
        return ing;
    }
}
