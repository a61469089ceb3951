package jvm.ui_node.perspective;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.stage.Stage;

import com.lucanet.base.collection.list.RList;
import com.lucanet.base.collection.list.WList;

import ln.base_binding.notnull.SimpleNotNull;
import ln.base_data.i18n.UIText;
import ln.base_data.locale.DefaultDataFormatContext;
import ln.base_data.text.Identifier;
import ln.base_data.text.IdentifierPath;
import ln.ui_node.UIApplication;
import ln.ui_node.UINode;
import ln.ui_node.UINodeService;
import ln.ui_node.control.UILabel;
import ln.ui_node.perspective_pane.UIPerspectivePane;
import ln.ui_node.perspective_pane.UIPerspectiveTabPane;
import ln.ui_node.perspective_pane.container.PerspectivePaneContainer;
import ln.ui_node.perspective_pane.container.SplitPaneContainer;
import ln.ui_node.perspective_pane.container.TabPaneContainer;
import ln.ui_node.perspective_pane.handler.NodeHandlerCreator;
import ln.ui_node.perspective_pane.handler.SplitPaneNodeHandler;
import ln.ui_node.perspective_pane.perspective.AbstractPerspective;
import ln.ui_node.perspective_pane.perspective.PerspectiveContext;
import ln.ui_node.perspective_pane.perspective.PerspectiveModel;
import ln.ui_node.window.UIWindowContext;
import ln.ui_node.window.master.MasterWindowDecorationType;
import ln.ui_node.window.master.UIFrame;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import testsupport.FX;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PerspectivePaneTest {

    /** The caller's part: perspectives by id, each showing a label with its title. */
    static final class Context implements PerspectiveContext {
        final Map<Identifier, PerspectiveModel> models = new LinkedHashMap<>();

        Context(String... ids) {
            for (String id : ids) {
                addPerspective(new AbstractPerspective(Identifier.valueOf(id), UIText.DE(id)) {
                    @Override
                    public UINode createContent() {
                        UILabel label = UINodeService.get().getNodeFactory().newLabel(null);
                        label.propText().set(getTitle());
                        return label;
                    }
                });
            }
        }

        @Override
        public void addPerspective(PerspectiveModel model) {
            models.put(model.getIdentifier(), model);
        }

        @Override
        public PerspectiveModel loadPerspective(Identifier identifier) {
            return models.get(identifier);
        }

        @Override
        public RList<PerspectiveModel> getAvailablePerspectives() {
            return WList.ofAll(models.values());
        }
    }

    static UIPerspectivePane open(Context context, SplitPaneContainer layout) {
        UIWindowContext windowContext = new UIWindowContext(UIApplication.createDummyApplication(), new SimpleNotNull<>(DefaultDataFormatContext.DE));
        UIPerspectivePane pane = UINodeService.get().getNodeFactory().newPerspectivePane(null, context);
        pane.propRoot().set(NodeHandlerCreator.createSplitPane(layout));
        UIFrame frame = UINodeService.get().getNodeFactory().newFrame(windowContext, MasterWindowDecorationType.DECORATED);
        frame.propRoot().set(pane);
        ((Stage) frame).setWidth(800);
        ((Stage) frame).setHeight(600);
        frame.show(IdentifierPath.valueOf("perspective"));
        return pane;
    }

    /** A split pane of two tab panes: a and b on the left, c on the right. */
    static SplitPaneContainer twoPanes(Context context) {
        SplitPaneContainer split = PerspectivePaneContainer.createSplitPane(context);
        split.add(tabPane(context, "a", "b"));
        split.add(tabPane(context, "c"));
        return split;
    }

    static TabPaneContainer tabPane(Context context, String... ids) {
        TabPaneContainer tabs = PerspectivePaneContainer.createTabPane(context);
        for (String id : ids) {
            tabs.add(PerspectivePaneContainer.createPerspective(context, context.loadPerspective(Identifier.valueOf(id))));
        }
        return tabs;
    }

    static String xml(UIPerspectivePane pane) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = pane.propRoot().get().getContainer().doFillXMLElement(doc);
        StringBuilder out = new StringBuilder();
        print(root, out);
        return out.toString();
    }

    private static void print(Element e, StringBuilder out) {
        out.append('<').append(e.getTagName());
        for (int i = 0; i < e.getAttributes().getLength(); i++) {
            out.append(' ').append(e.getAttributes().item(i));
        }
        out.append('>');
        for (int i = 0; i < e.getChildNodes().getLength(); i++) {
            print((Element) e.getChildNodes().item(i), out);
        }
        out.append("</").append(e.getTagName()).append('>');
    }

    @Test
    void thePaneShowsItsSplitAndTabPanes() throws Exception {
        FX.run(() -> {
            Context context = new Context("a", "b", "c");
            UIPerspectivePane pane = open(context, twoPanes(context));
            SplitPaneNodeHandler root = pane.propRoot().get();
            assertEquals(2, root.getChildren().size());
            UIPerspectiveTabPane left = (UIPerspectiveTabPane) root.getChildren().get(0).getUI();
            assertTrue(((Node) left).getScene() != null && ((javafx.scene.layout.Region) left).getWidth() > 0);
            System.out.println(xml(pane));
        });
    }
}
