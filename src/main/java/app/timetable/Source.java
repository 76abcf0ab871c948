/*
 * A marker interface that declares no members.
 */
package app.timetable;

public interface Source {
}
