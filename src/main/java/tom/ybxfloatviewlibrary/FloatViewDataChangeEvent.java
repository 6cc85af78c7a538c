/*
 * Holds one public, mutable string, which stays null until assigned after the no-argument
 * constructor runs.
 */
package tom.ybxfloatviewlibrary;

public class FloatViewDataChangeEvent {

    public String data;

    public FloatViewDataChangeEvent(){}
}
