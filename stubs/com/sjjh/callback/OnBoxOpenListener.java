// Stand-in for the aggregation SDK (com.sjjh): the callback interface that the game hands it.
package com.sjjh.callback;

public interface OnBoxOpenListener {
    void openFromBox();
}
