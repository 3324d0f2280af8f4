/*
 * The scanner recurses only into values that implement this; the name labels their node.
 */
package NorriRa.TemplateObjectEditorPanel;

/**
 * Marks the objects that the editor's tree shows, under the name given here.
 */
public interface Panelisable {
	public abstract String getPanelisableName();
}
