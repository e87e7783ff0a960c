/*
 * An alias of TaskAlliance with the same constructor and no added behavior.
 */
package com.github.soltaro.phoenix.tasks;

import java.util.Collection;

public class Promise extends TaskAlliance {

    public Promise(Collection<? extends Task> tasks) {
        super(tasks);
    }


}
