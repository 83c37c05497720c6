// Stand-in for Forge's ExistingFileHelper (not the real Forge): would check that named resources exist; checks nothing here.
package net.minecraftforge.common.data;

public class ExistingFileHelper {
}
