package com.nokia.widgets.table;

/**
 * Column class of the columns whose values a table draws with its size-variant
 * renderer, a smaller text than the other cells.
 */
public class SizeVariantValue {
}
