/*
 * Holds three shared DefaultDispatcher constants, built with levels 1, 2 and 3.
 */
package persistence.event;

import transport.DefaultDispatcher;

public abstract class Priority {
    public static final DefaultDispatcher PRIORITY_1 = new DefaultDispatcher(1);
    public static final DefaultDispatcher PRIORITY_2 = new DefaultDispatcher(2);
    public static final DefaultDispatcher PRIORITY_3 = new DefaultDispatcher(3);
}
