/*
 * Base for NetBeans nodes wrapping one domain entity: the entity sits in the node's lookup through
 * a kept InstanceContent, and its getters appear as reflection properties on the property sheet.
 * Subclasses extend getProperties, which createSheet collects into one set; updateDomainObject
 * swaps the lookup entry for a serialized copy and rebuilds the sheet.
 */
package ble.support.node;

import ble.support.gui.VenusIcon;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

import navet.domain.DomainEntity;

import org.apache.commons.lang3.SerializationUtils;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;

/**
 * Nod för ett domänobjekt av typen T.
 * Domänobjektet läggs i nodens lookup och dess uppgifter visas som properties i
 * <code>PropertySheet</code>.
 */
public abstract class DomainNode<T extends DomainEntity> extends AbstractNode {

    /* Markerar en avgränsare i action-listor. */
    protected final static Action SEPARATOR = null;

    /**
     * Not final: updateDomainObject replaces it with a copy, which getDomainObject and getName
     * then return.
     */
    private T domainObject;
    /**
     * Backing store of the node's lookup, kept so the entity can later be swapped.
     */
    private final InstanceContent content;
    
    /**
     * @param children
     * @param domainObject
     */
    public DomainNode(Children children, T domainObject)
    {
	this(children, domainObject, new InstanceContent());
    }

    private DomainNode(Children children, T domainObject, InstanceContent content)
    {
	// The content arrives as a parameter so the same instance can go to the lookup in the super
	// call and also be stored, since no field can be set before super runs.
	super(children,new AbstractLookup(content));
	
	content.add(domainObject);
	this.domainObject = domainObject;
	this.content = content;
    }

    /**
     * @return Det faktiska innehållet
     */
    public T getDomainObject() {
	return this.domainObject;
    }
    
    /** Ersätter domänobjektet i lookupen med en kopia av det angivna. */
    protected void updateDomainObject(T domainObject) {
        // Removal uses the current reference, so it must happen before the field is overwritten.
        content.remove(this.domainObject);
        // Serialization makes a deep copy, so the caller's object itself never enters the lookup.
        this.domainObject = SerializationUtils.clone(domainObject);
        content.add(this.domainObject);
        // The sheet's properties read the replaced object, so the sheet is built anew.
        setSheet(createSheet());
    }
    
    @Override
    public String getName() {
        return getDomainObject().getName();
    }    


    @Override
    public Image getIcon(int type) {
	return VenusIcon.getImage("logo_main");
    }


    @Override
    public Image getOpenedIcon(int type)
    {
	return getIcon(type);
    }

    protected Sheet createSheet() {
        Sheet sheet = Sheet.createDefault();
        Sheet.Set set = Sheet.createPropertiesSet();
        // All rows land in one default properties set, in list order.
        for (Node.Property property : getProperties()) {
            set.put(property);
        }

        sheet.put(set);
        return sheet;
    }

    protected void addProperty(Object valueHolder, List<Node.Property> list, Class type, String methodName, String name) {
	// A null setter makes the property read-only.
	addProperty(valueHolder, list, type, methodName, null, name);
    }

    protected void addProperty(Object valueHolder, List<Node.Property> list, Class type, String getter, String setter, String name) {
	try
	{
	    // Getter and setter names are resolved by reflection on valueHolder; for example
	    // String.class with "getName" reads the name.
	    Node.Property property = new DomainNode.Reflection(valueHolder, type, getter, setter);
	    property.setName(name);
	    list.add(property);
	}
	catch (NoSuchMethodException ex)
	{
	    // Turns the checked lookup failure into the unchecked DomainNodeException.
	    throw new DomainNodeException("Domänobjektet har ingen metod med angivet namn", ex);
	}
    }
    
    /** Lägger till en property på domänobjektet. */
    protected void addProperty(List<Node.Property> list, Class type, String methodName, String name) {
	addProperty(getDomainObject(), list, type, methodName, name);
    }

    /**
     * Standardproperties: namnet via getName.
     *
     * @return list
     */
    protected List<Node.Property> getProperties() {
        List<Node.Property> result = new ArrayList<Node.Property>();
	// Overrides can extend this list; the name row reads the entity's getName.
	addProperty(result, String.class, "getName", "name");
        return result;
    }
    
    protected Action[] actionArray(List<Action> actions) {
        // A SEPARATOR entry stays null in the array.
        return actions.toArray(new Action[actions.size()]);
    }


    /**
     * En reflection-property utan custom editor som exponerar objektet den läser från.
     * Typen T är propertyns värdetyp.
     */
    public static class Reflection<T> extends PropertySupport.Reflection<T> {


	public Reflection(Object instance, Class<T> valueType,
		String getter, String setter) throws NoSuchMethodException {
	    super(instance, valueType, getter, setter);
	    // Suppresses the custom editor for this property in the sheet.
	    this.setValue("suppressCustomEditor", Boolean.TRUE);
	}

	public Object getBean() {
	    return instance;
	}
    }

}
