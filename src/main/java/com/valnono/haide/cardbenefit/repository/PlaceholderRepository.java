/*
 * Declares an empty class with no fields or methods.
 */
package com.valnono.haide.cardbenefit.repository;

public class PlaceholderRepository {
}
