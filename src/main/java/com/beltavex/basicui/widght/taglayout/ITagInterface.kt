/*
 * Declares an empty marker interface that has no members.
 */
package com.beltavex.basicui.widght.taglayout

interface ITagInterface
