/*
 * Declares an empty model type with no fields or behaviour of its own.
 */
package com.velberio.supplementler.user.mergecarts.model;

public class MergeCartsModel {
}
