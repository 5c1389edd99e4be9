/*
 * Declares a service interface that currently has no methods.
 */
package com.cydario.main.http

interface MainService {

}
