// Stand-in for DataFixerUpper's Type (not the real library): a data fixer type, never used here.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
