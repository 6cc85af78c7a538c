// Stand-in for the FloatMenu library's floating logo menu: used only as a field type.
package com.yw.game.floatmenu;

public class FloatLogoMenu {
}
