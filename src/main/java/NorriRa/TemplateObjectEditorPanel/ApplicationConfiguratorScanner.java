/*
 * Builds the editor's tree by reflection. Each scanned node gets a NodeScan that holds the object
 * and its label. The scanner then reads that object's declared fields. It recurses into each
 * Panelisable value, and for each Collection it adds a group node whose children are its
 * Panelisable elements. Every recursion adds one to depth, and the scan stops at MAX_DEPTH, which
 * bounds cycles such as a field that points back at its own object.
 */
package NorriRa.TemplateObjectEditorPanel;

import java.lang.reflect.Field;
import java.util.Collection;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Fills the editor's tree: each Panelisable object held by a field of the scanned object gets a
 * child node, and each Collection field a group node with a child for each Panelisable element.
 */
public class ApplicationConfiguratorScanner {
	/**
	 * Deepest level scanned, so that objects pointing at each other do not loop.
	 */
	public static int MAX_DEPTH=8;

	public static void ScanArboClasses(int depth, Object obj, DefaultMutableTreeNode node) throws IllegalArgumentException, IllegalAccessException {
		// An object that is not Panelisable takes its simple class name as its label.
		String name=obj.getClass().getSimpleName();
		if(obj instanceof Panelisable)
			name=((Panelisable)obj).getPanelisableName();
		// The label is set before the depth check, so even the deepest nodes show a name.
		node.setUserObject(new NodeScan(obj,true,name));
		if(depth>=MAX_DEPTH)
			return;
		// Only the class's own fields: those of java.* superclasses cannot be opened.
		Field[] fields=obj.getClass().getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			// A field that cannot be made accessible is skipped instead of raising an exception.
			if(!fields[i].trySetAccessible())
				continue;
			// A null value matches neither test below and adds no node.
			Object value=fields[i].get(obj);
			if(value instanceof Panelisable){
				DefaultMutableTreeNode son=new DefaultMutableTreeNode();
				node.add(son);
				ScanArboClasses(depth+1, value, son);
			}
			else if(value instanceof Collection){
				// The group node is added even if none of its elements is Panelisable, so it can
				// end up with no children.
				DefaultMutableTreeNode group=new DefaultMutableTreeNode(new NodeScan(value,false,fields[i].getName()));
				node.add(group);
				// toArray copies a Vector under its lock, while the simulation keeps adding to it.
				Object[] elements=((Collection<?>)value).toArray();
				for (int j = 0; j < elements.length; j++) {
					if(!(elements[j] instanceof Panelisable))
						continue;
					DefaultMutableTreeNode son=new DefaultMutableTreeNode();
					group.add(son);
					ScanArboClasses(depth+1, elements[j], son);
				}
			}
		}
	}
}
