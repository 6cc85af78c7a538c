// Stand-in for the FloatMenu library's menu item: used only as a list element type.
package com.yw.game.floatmenu;

public class FloatItem {
}
