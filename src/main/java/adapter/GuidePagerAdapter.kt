/*
 * Declares an empty adapter class with no members or behavior.
 */
package adapter

class GuidePagerAdapter
