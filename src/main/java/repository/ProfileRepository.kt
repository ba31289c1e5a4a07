package repository

import app.profile2.ProfileRemoteDataSource

/**
 * The launcher's view of the profile (RecommendationsWorker): its remote data source, which gives
 * the profile's watched seconds for the Watch Next positions.
 */
class ProfileRepository(@JvmField val remoteDataSource: ProfileRemoteDataSource)
