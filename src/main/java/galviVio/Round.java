/*
 * Declares an empty class with no fields or methods.
 */
package galviVio;

public class Round {
}
