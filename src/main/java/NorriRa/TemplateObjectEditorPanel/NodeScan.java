/*
 * Pairs a tree node with the object it stands for; toString gives the label that JTree shows.
 */
package NorriRa.TemplateObjectEditorPanel;

/**
 * User object of each node of the editor's tree. isnodescan is false for a group node, whose
 * name is the field holding the group.
 */
public class NodeScan {
	public Object object=null;
	public boolean isnodescan=true;
	String name;

	public NodeScan(Object object, boolean isnodescan, String name) {
		this.object=object;
		this.isnodescan=isnodescan;
		this.name=name;
	}

	public String toString() {
		return name;
	}
}
