/*
 * Exposes the int value of a PropertyHolder through the AbstractProperty get/set calls. Each call
 * casts its target to PropertyHolder, so any other object type throws ClassCastException.
 */
package unnamed;

public final class IntProperty extends AbstractProperty {
    public IntProperty(String name) {
        super(name);
    }

    @Override
    public void set(Object obj, int i) {
        setIntValue((PropertyHolder) obj, i);
    }

    @Override
    public Object get(Object obj) {
        return getIntValue((PropertyHolder) obj);
    }

    public void setIntValue(PropertyHolder propertyHolder, int i) {
        propertyHolder.setValue(i);
    }

    public Integer getIntValue(PropertyHolder propertyHolder) {
        return propertyHolder.getValue();
    }
}
