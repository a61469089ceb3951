/*
 * Exposes a line's paint, dash style and thickness through read-only getters.
 */
package ln.ui_node.control.grid;

import ln.ui_data.Paint;

public interface IntermediateLine
{
    enum Type
    {
        SOLID, DOTTED, DASHED, NONE
    }

    Paint getPaint();

    Type getType();

    double getThickness();
}
