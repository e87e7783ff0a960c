/*
 * Empty abstract base type with no members; FactoryAd extends it.
 */
package com.github.soltaro.phoenix.advertising;

public abstract class AdCreator {

}
